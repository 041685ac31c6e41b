package model

/** The workspace, as the invite sheet's route argument type (app.di.holders.OrganizationType) names it. */
typealias Organization = app.model2.Organization
