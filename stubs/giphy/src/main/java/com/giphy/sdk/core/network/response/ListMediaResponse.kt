// Stand-in for the GIF SDK's answer to a media list request (the SDK is not served): the GIFs or stickers that a search
// or the trending list gives, read from the GIF API's JSON ("data").
package com.giphy.sdk.core.network.response

import com.giphy.sdk.core.models.Media

class ListMediaResponse(val data: List<Media>)
