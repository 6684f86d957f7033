package com.evbenex.sdk.utils

/** Bitwise and of a byte or an int with an int mask, as an int (e.g. and(b, 0xff) gives 0..255). */
fun and(value: Number, mask: Int): Int = value.toInt() and mask

infix fun Byte.and(mask: Int): Int = toInt() and mask
