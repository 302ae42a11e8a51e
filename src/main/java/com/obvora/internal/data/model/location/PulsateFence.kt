/*
 * Common base type shared by the circular and polygonal fence models.
 */
package com.obvora.internal.data.model.location

abstract class PulsateFence
