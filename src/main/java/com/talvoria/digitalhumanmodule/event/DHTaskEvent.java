/*
 * Wraps one DHTaskResultBean in a public field set by the constructor; it is null if null is
 * passed.
 */
package com.talvoria.digitalhumanmodule.event;

import com.talvoria.digitalhumanmodule.model.DHTaskResultBean;

public class DHTaskEvent {
    public DHTaskResultBean dhTaskResultBean = null;

    public DHTaskEvent(DHTaskResultBean dhTaskResultBean){
        this.dhTaskResultBean = dhTaskResultBean;
    }
}
