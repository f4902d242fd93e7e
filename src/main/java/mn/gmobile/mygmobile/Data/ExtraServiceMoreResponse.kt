/*
 * Response carrying a list of ExtraServiceMore groups, adding info to BaseResponse.
 */
package mn.gmobile.mygmobile.Data

data class ExtraServiceMoreResponse(
    val info: List<ExtraServiceMore>
): BaseResponse()
