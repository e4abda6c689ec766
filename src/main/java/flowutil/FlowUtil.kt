package flowutil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** A database flow for a screen: read off the main thread. */
fun <T> Flow<T>.adaptFlow(): Flow<T> = flowOn(Dispatchers.IO)
