package app.ui5
