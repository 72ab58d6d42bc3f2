package sequences

import ba.b_2

/**
 * Open subclass of ba.b_2 with a no-argument constructor and no members of its own.
 */
open class SequenceBase() : b_2()
