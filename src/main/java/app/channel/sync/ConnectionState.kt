/*
 * The three states a realm connection reports through observeState.
 */
package app.channel.sync

enum class ConnectionState { Connected, Connecting, Disconnected }
