package users

import com.bumptech.glide.d_2
import model.User

/** The signed-in user. */
fun User.isCurrentUser(): Boolean = id == d_2.c
