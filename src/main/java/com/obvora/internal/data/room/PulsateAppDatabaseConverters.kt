/*
 * Supplies the Room type converters that turn Date values into epoch-millisecond numbers and
 * string or geofence-item lists into JSON text and back, so those fields fit in single table
 * columns.
 */
package com.obvora.internal.data.room

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvora.internal.features.location.geofence.room.models.PulsateMonitoredGeofenceItemDBO

import java.lang.reflect.Type
import java.util.Date

internal object PulsateAppDatabaseConverters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // A null column stays null; otherwise the number is read as milliseconds since the epoch,
        // so 1000 becomes a Date one second after it.
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): List<String> {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds an ArrayList of String rather than untyped values.
        val listType: Type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: List<String>?): String {
        val gson = Gson()
        // Writes a JSON array, so listOf("a", "b") becomes ["a","b"], which fromString turns back
        // into the same list.
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringNonNull(value: String): List<String> {
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayListNonNull(list: List<String>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringNonNullToPulsateMonitoredGeofenceItemDBO(value: String): List<PulsateMonitoredGeofenceItemDBO> {
        // Gson rebuilds each array element as a PulsateMonitoredGeofenceItemDBO from the fields of
        // its JSON object.
        val listType = object : TypeToken<ArrayList<PulsateMonitoredGeofenceItemDBO>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromPulsateMonitoredGeofenceItemDBOListNonNull(list: List<PulsateMonitoredGeofenceItemDBO>): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
