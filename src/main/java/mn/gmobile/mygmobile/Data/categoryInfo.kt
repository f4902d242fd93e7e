package mn.gmobile.mygmobile.Data

/**
 * A product category of the dashboard; subname's first block holds the subtitle text.
 */
data class categoryInfo(val keyword: String, val name: String, val image_url: String, val subname: CategorySubname)

data class CategorySubname(val blocks: List<Block>)
