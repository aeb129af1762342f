/*
 * Holds a price with an optional target price as mutable data.
 */
package com.jalvidor.widgettodo.model

/**
 * Both fields are var, so equals and hashCode change after mutation.
 */
data class InAppPrice(var price: Double, var targetPrice: Double?)
