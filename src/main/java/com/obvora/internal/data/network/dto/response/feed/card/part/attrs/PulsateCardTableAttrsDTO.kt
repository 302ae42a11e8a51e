/*
 * Gson fills these nullable DTOs from a table card part's JSON. The class tags itself with the
 * "table" type through its parent constructor. asDomainModel converts the DTOs into
 * PulsateCardTableAttrs, and each row converts itself in list order. A missing rows array becomes
 * an empty list, and a missing label or value becomes an empty string, so the domain rows hold no
 * nulls.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardTableAttrs

data class PulsateCardTableAttrsDTO(
    @Expose
    @SerializedName("rows")
    var rows: List<PulsateCardTableRowAttrsDTO>? = null
): PulsateCardAttrsDTO("table") {
    fun asDomainModel(): PulsateCardTableAttrs {
        return PulsateCardTableAttrs(
            rows = rows?.asDomainModel() ?: mutableListOf()
        )
    }

    private fun List<PulsateCardTableRowAttrsDTO>.asDomainModel(): List<PulsateCardTableAttrs.PulsateCardTableRow> {
        return this.map {
            it.asDomainModel()
        }
    }

    data class PulsateCardTableRowAttrsDTO(
        @Expose
        @SerializedName("label")
        var label: String? = null,
        @Expose
        @SerializedName("value")
        var value: String? = null
    ) {
        fun asDomainModel(): PulsateCardTableAttrs.PulsateCardTableRow {
            return PulsateCardTableAttrs.PulsateCardTableRow(
                label = label ?: "",
                value = value ?: "",
            )
        }
    }
}
