/*
 * Declares two string key constants, which Java code sees as static members of the class
 * SyncStateKt.
 */
@file:JvmName("SyncStateKt")

package com.jalvidor.widgettodo.model

const val SYNC_STATES_KEY = "SYNC_STATES"

const val AUTO_SYNC_ENABLED_KEY = "AUTO_SYNC_ENABLED"
