/*
 * Holds either no path or exactly one FileSystemPath.
 */
package filesystem.result

import expo.modules.filesystem.FileSystemPath

sealed class PathResult {
  /**
   * A single shared instance that carries no path.
   */
  object Empty : PathResult()
  class Found(val path: FileSystemPath) : PathResult()
}
