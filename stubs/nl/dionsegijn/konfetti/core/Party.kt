// Stand-in for konfetti, which no registry serves: only the members this app calls.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig

class Party(val colors: List<Int>, val emitter: EmitterConfig, val position: Position)
