package unnamed

import mn.gmobile.mygmobile.Data.BaseResponse

/**
 * Reply of research/information: the survey banner's text and its page.
 */
data class ResearchResponse(val info: ResearchInfo) : BaseResponse()

data class ResearchInfo(val description: String, val url: String)
