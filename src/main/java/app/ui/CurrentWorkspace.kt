package app.ui

import app.model2.PublicUserProfile
import com.bumptech.glide.d_2

/** Whether this profile is the signed-in user's own (the profile id of the session). */
fun PublicUserProfile.isCurrentWorkspace(): Boolean = id == (d_2.c ?: "")

fun PublicUserProfile.isNotCurrentWorkspace(): Boolean = !isCurrentWorkspace()
