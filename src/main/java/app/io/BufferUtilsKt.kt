package app.io

import app.io.source.Buffer
import app.io.source.Options
import app.io.source.Segment
import java.io.EOFException

@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray()

/** Reads the line that ends at the newline at [byteCount], dropping a '\r' right before it. */
@Throws(EOFException::class)
fun Buffer.readLineStrict(byteCount: Long): String {
  // byteCount is the index of the newline. For "ab\r\n" and 3, "ab" is read and 2 bytes are
  // skipped. For "ab\n" and 2, "ab" is read and 1 byte is skipped.
  when {
    byteCount > 0 -> {
      val index = byteCount - 1
      if (this.getByte(index) == '\r'.code.toByte()) {
        val result = this.readString(index, Charsets.UTF_8)
        this.skip(2)
        return result
      }
    }
  }
  val result = this.readString(byteCount, Charsets.UTF_8)
  this.skip(1)
  return result
}

/**
 * Scans data from this source looking for the first matching byte string in `options`.  Returns
 * the index of that option within `options` if found. If no option matches, this may return -1
 * or -2.
 *
 * @param selectTruncated true to return -2 if this would select an option but only a prefix of
 *     the options is available. When this is false any full options are returned even if a longer
 *     option may follow.
 */
internal fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
  // An empty buffer matches nothing. It returns -2 when truncation is reported, else -1.
  var s: Segment? = this.head ?: return if (selectTruncated) -2 else -1

  var data = s.data
  var pos = s.pos
  var limit = s.limit

  val trie = options.trie
  var triePos = 0
  var union = -1

  scanTrie@
  while (true) {
    // A negative node is a run of bytes. A non-negative node lists that many alternative bytes.
    val node = trie[triePos++]

    // The option that ends at this node, or -1 if none does.
    val valueOrLen = trie[triePos++]
    // union is returned if a later byte fails to match.
    if (valueOrLen != -1) union = valueOrLen

    // Once data is used up, this node's value is still recorded. With selectTruncated, the result
    // is -2 anyway.
    if (s == null) break

    val unmatchedByte: Int
    var nextStep: Int
    if (node < 0) {
      // A negative node is a run of -node bytes that must all match in order, followed by the
      // next step.
      val subTriePos = triePos + (-1 * node)
      while (true) {
        val b = data[pos++].toInt() and 0xff
        if (b != trie[triePos++]) return union
        val last = (triePos == subTriePos)
        if (pos == limit) {
          // Segments form a ring, so reaching head again means all data was read.
          s = s!!.next!!
          pos = s!!.pos
          data = s!!.data
          limit = s!!.limit
          if (s === head) {
            if (!last) break@scanTrie
            s = null // No more segments! The next trie node will be our last.
          }
        }
        if (last) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // this is a regular trie node: read the next byte and follow a path corresponding to that
      // byte's value. If there is no matching node, give up and return 'union'.

      unmatchedByte = data[pos++].toInt() and 0xff

      // The node's bytes come first, then node next steps in the same order. That is why the step
      // is read at triePos + node.
      val stop = triePos + node
      while (true) {
        if (triePos == stop) return union // No matching byte was found.
        if (unmatchedByte == trie[triePos]) {
          break
        }
        triePos++
      }

      // We found a matching branch; its next step follows the list of bytes.
      nextStep = trie[triePos + node]

      if (pos == limit) {
        s = s!!.next!!
        pos = s!!.pos
        data = s!!.data
        limit = s!!.limit
        if (s === head) {
          s = null // No more segments! The next trie node will be our last.
        }
      }
    }

    // A non-negative step is an option index. A negative step is a negated trie position.
    if (nextStep >= 0) {
      return nextStep // An option matched completely.
    }
    triePos = -nextStep // Continue with the trie node at this position.
  }

  // Cursor exhausted because there's no more source data! If this trie node has no result,
  // we don't have an answer yet.
  return if (selectTruncated) -2 else union
}
