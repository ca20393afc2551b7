/*
 * Requests runtime permissions through a headless fragment and returns the outcome as an
 * Observable. request defers everything to subscription time: if all permissions are already
 * granted it emits true at once. Otherwise it adds a RequestFragment, asks the system through it
 * and returns that fragment's subject, which the fragment's result callback fills once and
 * completes.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits once: true when every one of them is granted.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private final Context context;
    private final FragmentManager fragmentManager;

    public PermissionRequester(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionRequester(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(String... permissions) {
        // Because of defer, each subscription checks the grants again and, when needed, adds a
        // fresh fragment.
        return Observable.defer(() -> {
            if (allGranted(context, permissions)) {
                return Observable.just(true);
            }
            // A headless fragment asks the system and receives the answer.
            RequestFragment fragment = new RequestFragment();
            // commitNow attaches the fragment synchronously, which requestPermissions on the next
            // line needs; it must be called on the main thread.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
            // The answer comes back later through onRequestPermissionsResult, so subscribing to
            // the PublishSubject here is in time to receive it.
            return fragment.result;
        });
    }

    static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty array, which the system sends when the request is interrupted, yields
            // false; otherwise each result is ANDed in, so [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(granted);
            result.onComplete();
        }
    }
}
