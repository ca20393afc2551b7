package com.talvoria.aiface.event

/**
 * Posted when the user's saved face photos changed.
 */
class MaterialEvent
