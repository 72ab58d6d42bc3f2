// Stand-in for konfetti, which no registry serves: only the members this app calls.
package nl.dionsegijn.konfetti.core

sealed class Position {
    class Relative(val x: Double, val y: Double) : Position()
}
