package app.files

import java.io.File
import java.util.Comparator

import androidx.databinding.a_2

class FileAgeComparator : Comparator<File?> {
    /**
     * A null file throws NullPointerException; files are ordered by lastModified().
     */
    override fun compare(o1: File?, o2: File?): Int {
        return a_2.j(o1!!.lastModified(), o2!!.lastModified())
    }
}
