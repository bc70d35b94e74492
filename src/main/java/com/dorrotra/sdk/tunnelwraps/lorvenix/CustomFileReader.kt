package com.dorrotra.sdk.tunnelwraps.lorvenix

/**
 * The app's FileReader, which reads a file by its Uri into a request body.
 */
typealias CustomFileReader = com.dalderex.dalderex.api.FileReader
