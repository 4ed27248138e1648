package com.app.tgtg.model.remote

// The keyboard the server asks for on an address field
enum class ServerKeyboardTypes {
    TEXT,
    NUMBER,
    PHONE,
    EMAIL
}
