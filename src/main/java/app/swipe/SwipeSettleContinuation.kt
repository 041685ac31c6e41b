package app.swipe
