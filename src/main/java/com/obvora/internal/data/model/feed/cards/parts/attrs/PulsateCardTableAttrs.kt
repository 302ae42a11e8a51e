/*
 * Holds a table card part as an ordered list of label/value rows. It converts to a DTO by mapping
 * each row through the row's own asDTOModel.
 */
package com.obvora.internal.data.model.feed.cards.parts.attrs

import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardTableAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardTableAttrsDTO.PulsateCardTableRowAttrsDTO

data class PulsateCardTableAttrs (
    val rows: List<PulsateCardTableRow>
): PulsateCardAttrs() {

    override fun asDTOModel() = PulsateCardTableAttrsDTO(
        rows = asDTOModel(rowList = rows)
    )

    /**
     * This overload takes the list as a parameter. map keeps the row order and yields an empty DTO
     * list for an empty table.
     */
    private fun asDTOModel(rowList: List<PulsateCardTableRow>): List<PulsateCardTableRowAttrsDTO> {
        return rowList.map { it.asDTOModel() }
    }

    /**
     * One table row; label and value are copied into the row DTO as they are.
     */
    data class PulsateCardTableRow(
        val label: String,
        val value: String
    ) {

        fun asDTOModel() = PulsateCardTableRowAttrsDTO(
            label = label,
            value = value
        )
    }
}
