package args

/** The invite chooser's arguments, under the name its view model reads them by. */
typealias InviteChooserRoute = app.navigation.args.InviteChooserScreenArguments
