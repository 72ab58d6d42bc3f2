package app.data.base

/**
 * Maps one model to another; a list is mapped item by item, in order.
 */
abstract class Mapper<A, B> {
    abstract fun map(model: A): B

    open fun mapList(list: List<A>): List<B> = list.map { map(it) }
}
