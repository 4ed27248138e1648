package com.app.tgtg.listeners

/** A screen that shows the message the browse list asks for. */
interface ShowMessageListener {
    fun showMessage()
}
