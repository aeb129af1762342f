/*
 * kotlinx.serialization serializers that encode Date and UUID fields as single primitives instead
 * of objects; fields opt in with @Serializable(with = ...).
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Dates are stored as milliseconds since the epoch
object DateSerializer : KSerializer<Date> {
    /**
     * The LONG primitive kind makes formats such as JSON write a bare number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
    /**
     * Round-trips exactly, because Date holds millisecond precision.
     */
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
}

/**
 * Encodes a UUID as its canonical hyphenated string.
 */
object UUIDSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
    /**
     * fromString throws IllegalArgumentException on a malformed string, so decoding fails rather
     * than yielding an id.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}
