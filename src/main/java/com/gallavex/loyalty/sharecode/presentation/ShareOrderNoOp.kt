package com.gallavex.loyalty.sharecode.presentation

// Positive action of the last-orders dialog; it only closes the dialog
internal val ShareOrderNoOp = {}
