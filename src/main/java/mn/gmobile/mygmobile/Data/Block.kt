package mn.gmobile.mygmobile.Data

/**
 * One text block of a category subtitle.
 */
data class Block(val data: BlockData)

data class BlockData(val text: String)
