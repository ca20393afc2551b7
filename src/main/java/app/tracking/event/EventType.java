package app.tracking.event;

/**
 * The SDK's event types, each with the composer that builds its payload. A timer event is a
 * custom event carrying its measured value. Self-log records (SDK_RECORD) have no composer in the
 * build: nothing enqueues them.
 */
public enum EventType implements EventProcessorProvider {
    TRACK_EVENT_TYPE_APPLICATION_START,
    TRACK_EVENT_TYPE_APPLICATION_START_SINGLE,
    TRACK_EVENT_TYPE_APPLICATION_QUIT,
    TRACK_EVENT_TYPE_APPLICATION_INSTALL,
    TRACK_EVENT_TYPE_APPLICATION_LOGIN,
    TRACK_EVENT_TYPE_APPLICATION_REGISTER,
    TRACK_EVENT_TYPE_TIMER_EVENT,
    TRACK_EVENT_TYPE_CUSTOM_EVENT,
    TRACK_EVENT_TYPE_SDK_RECORD,
    TRACK_EVENT_TYPE_USER_SET,
    TRACK_EVENT_TYPE_DELETE;

    @Override
    public TrackEventProcessor getProcessor() {
        switch (this) {
            case TRACK_EVENT_TYPE_APPLICATION_START:
            case TRACK_EVENT_TYPE_APPLICATION_START_SINGLE:
                return new AppStartEvent();
            case TRACK_EVENT_TYPE_APPLICATION_QUIT:
                return new AppEndEvent();
            case TRACK_EVENT_TYPE_APPLICATION_INSTALL:
                return new AppInstallEvent();
            case TRACK_EVENT_TYPE_APPLICATION_LOGIN:
                return new AppLoginEvent();
            case TRACK_EVENT_TYPE_APPLICATION_REGISTER:
                return new AppRegisterEvent();
            case TRACK_EVENT_TYPE_TIMER_EVENT:
            case TRACK_EVENT_TYPE_CUSTOM_EVENT:
                return new CustomEventTracker();
            case TRACK_EVENT_TYPE_USER_SET:
                return new UserSetTracker();
            case TRACK_EVENT_TYPE_DELETE:
                return new DeleteEventTracker();
            default:
                return null;
        }
    }
}
