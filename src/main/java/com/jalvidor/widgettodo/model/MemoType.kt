package com.jalvidor.widgettodo.model

import kotlinx.serialization.Serializable

// The names are stored in the database: keep them as they are
@Serializable
enum class MemoType {
    Text, List, Tracker
}
