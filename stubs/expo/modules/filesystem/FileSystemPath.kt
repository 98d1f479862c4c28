// Stand-in for Expo's file-system path type, which is not served to a Maven build: PathResult
// only holds it, so it is a plain class that a caller can construct.
package expo.modules.filesystem

class FileSystemPath
