/*
 * Carries a mutable list of categoryInfo entries as the info payload of a BaseResponse subtype.
 */
package mn.gmobile.mygmobile.Data

data class ProductCategoryResponse(
        val info: MutableList<categoryInfo>
) : BaseResponse()
