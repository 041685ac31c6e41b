package app.navigation

/** The navigator by which a screen hands its result back, as the loop's emoji picker names it. */
typealias ResultNavigator<R> = com.ramcosta.composedestinations.result.ResultBackNavigator<R>
