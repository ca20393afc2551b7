/*
 * Carries one CollectionBean, or null, as a mutable event payload.
 */
package com.talvoria.aiface.event

import com.talvoria.aiface.home.model.CollectionBean

data class CollectEvent(var bean: CollectionBean?)
