package app.config2

import app.content.HomeMenuItem

/**
 * Declares read-only values only; no relation between them is enforced here.
 */
interface ContentMeta {
    val name: String
    val title: String
    val version: Int
    val minVersion: Int
    val maxVersion: Int
    val downloadIds: List<Long>
    val tags: List<String>
    val categories: List<String>
    val userAgent: String
    val files: List<HomeMenuItem>
    val isUpdatable: Boolean
    val isEnabled: Boolean
    val page: Int
    val totalPages: Int
    val isFree: Boolean
}
