package com.talvoria.aiface.event

/**
 * Posted when fresh user info has been stored.
 */
class UserEvent
