/*
 * Orders files by last-modified time, oldest first.
 */
package app.files

import java.io.File
import java.util.Comparator

class FileAgeComparator : Comparator<File?> {
    override fun compare(o1: File?, o2: File?): Int {
        return compareValues(o1!!.lastModified(), o2!!.lastModified())
    }
}
