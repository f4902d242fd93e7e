/*
 * Holds mutable title and desc strings plus an Int imageUrl.
 */
package mn.gmobile.mygmobile.Data

class OnBoardingData (var title:String, var desc:String, var imageUrl:Int)
