package app.model2

/** The workspace, as the admin detail screen and the invite sheet name it. */
typealias OrganizationInfo = Organization
