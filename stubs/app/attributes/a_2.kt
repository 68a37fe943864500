// Stand-in for Ktor's AttributeKey under its shrunk name: the served class itself.
package app.attributes

typealias a_2<T> = io.ktor.util.AttributeKey<T>
