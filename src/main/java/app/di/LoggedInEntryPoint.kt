package app.di

import app.session.ChannelListState
import java.util.WeakHashMap

/**
 * The entry point of the logged-in component: app.theme.ThemeTokens implements it, and
 * LoggedInComponentManager reaches the component's bindings through EntryPoints.get(component,
 * LoggedInEntryPoint::class.java).
 */
interface LoggedInEntryPoint {
    /** The session's channel list state: one per logged-in component, made on first use. */
    fun channelListState(): ChannelListState = synchronized(channelListStates) { channelListStates.getOrPut(this) { ChannelListState() } }
}

private val channelListStates = WeakHashMap<LoggedInEntryPoint, ChannelListState>()
