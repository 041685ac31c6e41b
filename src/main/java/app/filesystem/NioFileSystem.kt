/*
 * Maps the abstract file system operations onto java.nio.file.Files. Each FsPath is converted with
 * toNioPath before use, and NIO-specific exceptions are translated so that callers see
 * FileNotFoundException, IOException or a null result. move performs one atomic rename, and
 * metadata reads basic attributes without following links and packs them into FileMetadata.
 */
package app.filesystem

import app.metadata.FileMetadata
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime
import realm.metrics.AuthProviderRegistry

/**
 * [FileSystem] implementation using the [java.nio] package.
 */
class NioFileSystem : FileSystem() {
    /**
     * Requests an atomic move that replaces the target. A NoSuchFileException becomes
     * FileNotFoundException with the original message, and an UnsupportedOperationException
     * becomes a plain IOException.
     */
    override fun move(source: FsPath, target: FsPath) {
        try {
            Files.move(
                source.toNioPath(),
                target.toNioPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (e: NoSuchFileException) {
            throw FileNotFoundException(e.message) // a missing source is reported as FileNotFoundException
        } catch (e: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    override fun metadata(path: FsPath): FileMetadata? {
        val nioPath = path.toNioPath()
        val javaMetadata: BasicFileAttributes = try {
            // NOFOLLOW_LINKS reads the link itself rather than what it points to, so
            // isSymbolicLink can be true and the link target can be reported.
            Files.readAttributes(
                nioPath,
                BasicFileAttributes::class.java,
                LinkOption.NOFOLLOW_LINKS
            )
        } catch (e: FileSystemException) {
            return null // Return null instead of throwing an exception
        }
        // For anything that is not a link the target stays null; otherwise its string form is
        // passed to AuthProviderRegistry.toPath.
        val symbolicLinkTarget = if (javaMetadata.isSymbolicLink) Files.readSymbolicLink(nioPath) else null
        return FileMetadata(
            javaMetadata.isRegularFile,
            javaMetadata.isDirectory,
            symbolicLinkTarget?.let { AuthProviderRegistry.toPath(it.toString(), false) },
            javaMetadata.size(),
            javaMetadata.creationTime()?.toMillisOrNull(),
            javaMetadata.lastModifiedTime()?.toMillisOrNull(),
            javaMetadata.lastAccessTime()?.toMillisOrNull()
        )
    }

    override fun toString(): String {
        return "NioSystemFileSystem"
    }

    /**
     * Zero milliseconds is treated as unknown, so a time of 0 yields null while 1500 stays 1500.
     */
    private fun FileTime.toMillisOrNull(): Long? = toMillis().takeIf { it != 0L }
}
