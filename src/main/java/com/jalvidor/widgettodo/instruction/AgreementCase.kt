/*
 * Two cases, Privacy and Agreement, that agreement callbacks receive as their argument.
 */
package com.jalvidor.widgettodo.instruction

enum class AgreementCase {
    Privacy, Agreement
}
