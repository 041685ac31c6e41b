/*
 * A Gson type token that describes a map of string keys to ChatPositionData.
 */
package app.theme

import com.google.gson.reflect.TypeToken
import ws.loops.app.viewModel.chat.ChatPositionData

class ChatPositionMapType : TypeToken<Map<String, ChatPositionData>>()
