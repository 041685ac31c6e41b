/*
 * Joins AccountData and ResettableSink into one type without adding members.
 */
package app.coroutines4;

public interface ResettableSinkChannel extends AccountData, ResettableSink {
}
