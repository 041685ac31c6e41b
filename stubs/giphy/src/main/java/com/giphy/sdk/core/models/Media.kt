// Stand-in for the GIF SDK's media (the SDK is not served): one GIF or sticker of a list, its id, title and image URL.
package com.giphy.sdk.core.models

class Media(val id: String, val title: String, val url: String)
