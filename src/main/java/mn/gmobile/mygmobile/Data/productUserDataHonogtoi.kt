package mn.gmobile.mygmobile.Data

/**
 * Element type of a list ProductList declares and never fills.
 */
class productUserDataHonogtoi
