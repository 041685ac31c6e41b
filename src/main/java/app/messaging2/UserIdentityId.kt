package app.messaging2

import app.model2.Identity

/**
 * Unbound reference: pass an Identity to read its id.
 */
public val identityIdProperty = Identity::id
